package pinyin;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the dictionary files on the class path (pinyin4j's jar holds /pinyindb).
 */
class ResourceLoader {

    static InputStream open(String path) throws FileNotFoundException {
        InputStream in = ResourceLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(path);
        }
        return new BufferedInputStream(in);
    }
}
