/*
 * A Fragment subclass that stores the Context given to its constructor; both ad callbacks have
 * empty bodies.
 */
package astrology.findyourfate.com;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class ToastAdListener extends Fragment {

    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    public void onAdLoaded() {

    }

    public void onAdFailedToLoad(int errorCode) {

    }

}
