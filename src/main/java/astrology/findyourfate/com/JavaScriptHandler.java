/*
 * Defines a constructor that accepts a findnumerology instance and keeps nothing from it.
 */
package astrology.findyourfate.com;

public class JavaScriptHandler {

    public JavaScriptHandler(findnumerology instance) {
    }

}
