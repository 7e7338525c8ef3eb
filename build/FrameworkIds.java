import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.io.File;

/**
 * Prints "type name id" for every public int field of android.R's nested classes in the given
 * android-all jar. build/prepare.py uses it to give aapt the framework resources that are newer
 * than Debian's framework-res.apk.
 */
public class FrameworkIds {
    public static void main(String[] args) throws Exception {
        try (URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, null)) {
            for (String type : new String[] {"attr", "color", "dimen", "string", "bool", "integer", "style", "id", "drawable"}) {
                Class<?> c = Class.forName("android.R$" + type, false, loader);
                for (Field f : c.getFields()) {
                    if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
                        System.out.println(type + " " + f.getName() + " " + f.getInt(null));
                    }
                }
            }
        }
    }
}
