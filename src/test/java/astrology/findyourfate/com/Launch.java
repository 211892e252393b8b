/*
 * Builds MainActivity through its whole lifecycle under Robolectric and prints the action bar
 * title and every row of the sections list to standard output. It then renders the decor view into
 * an ARGB bitmap and compresses it to PNG. The native graphics mode makes the drawing produce real
 * pixels rather than an empty image.
 */
package astrology.findyourfate.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as Android would: mvn -B test -Dtest=Launch. The screen goes to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and visible in turn, so the window is attached and
        // the views exist before they are read and drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getActionBar().getTitle());
        ListView sections = activity.findViewById(R.id.sections);
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            System.out.println("  " + sections.getAdapter().getItem(i));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size; a view that was never measured would report zero
        // width and height, and createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target folder must
        // already exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
