package example;

import com.quavoza.severed.core.SeveredLoadingPlugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.LaunchClassLoader;

/**
 * The example console's start, as LaunchWrapper does it: a LaunchClassLoader over the class path with
 * the transformers that the coremod plugin names, and the game run through it.
 */
public final class Console {
    public static void main(String[] args) throws Exception {
        loader().loadClass("example.Game").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static LaunchClassLoader loader() throws MalformedURLException {
        List<URL> urls = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(path).toURI().toURL());
        LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[0]));
        loader.addClassLoaderExclusion("org.objectweb.asm.");
        for (String transformer : new SeveredLoadingPlugin().getASMTransformerClass())
            loader.registerTransformer(transformer);
        return loader;
    }

    private Console() {
    }
}
