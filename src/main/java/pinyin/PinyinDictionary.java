package pinyin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class PinyinDictionary {

    // Class properties
    private Properties properties = null;

    // -- Constructors -- //
    /**
     * Default constructor.
     * Loads Pinyin dictionary into Properties OBJ on creation.
     */
    PinyinDictionary(){
        // The whole dictionary file is read here, so the first getInstance() call pays for the
        // load.
        loadProperties();
    }

    // -- Internal API -- //

    /**
     * Set the Properties OBJ used to house the Pinyin dictionary.
     * @param properties - The newly constructed Properties OBJ
     */
    private void setProperties(Properties properties){
        this.properties = properties;
    }

    /**
     * Returns the most recently loaded Properties OBJ used to house the Pinyin dictionary.
     * @return - Properties OBJ
     */
    private Properties getProperties(){
        return this.properties;
    }

    /**
     * Loads a properties OBJ with the Pinyin dictionary.
     */
    private void loadProperties(){
        // The Properties object is installed before loading. If opening or reading fails, the
        // dictionary stays empty and every lookup returns null rather than throwing.
        try {
            setProperties(new Properties());
            InputStream in = ResourceLoader.open("/pinyindb/unicode_to_hanyu_pinyin.txt");
            try {
                getProperties().load(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up, and returns, the unique Pinyin record that corresponds to unicode token 'c'.
     * @param c - Unicode C<Character> token.
     * @return String[] - Unique pinyin record encoded into a String[].
     */
    String[] getPinyin(char c){
        // Returns null when the character has no valid record. Otherwise the text between the
        // first "(" and the last ")" is split on commas, e.g. "(ab1,cd2)" gives {"ab1", "cd2"}.
        String[] values = null;
        String entry = lookupEntry(c);
        if(entry != null) {
            int start = entry.indexOf("(");
            int end = entry.lastIndexOf(")");
            String hits = entry.substring(start + "(".length(), end);
            values = hits.split(",");
        }
        return values;
    }

    /**
     * Returns if the given entry is a valid Pinyin record.
     * Checks if an entry is NULL, is a NULL Pinyin reference, and otherwise if is encapsulated by LPAREN and RPAREN.
     * @return boolean - True if a String param is a valid Pinyin dictionary record.
     */
    private boolean isValidPinyinEntry(String entry){
        // A record equal to "(none0)" counts as absent. The paren checks guarantee that getPinyin
        // finds both delimiters.
        return entry != null && !entry.equals("(none0)") && entry.startsWith("(") && entry.endsWith(")");
    }

    /**
     * Looks up and returns the unique Pinyin entry that corresponds to unicode token c.
     * @param c - Unicode C<Character> token.
     * @return - String OBJ containing the Pinyin reference.
     */
    private String lookupEntry(char c) {
        // Convert dec unicode to caPs HeX
        final String HEX = (Integer.toHexString((int)c)).toUpperCase();
        // Keys are uppercase hex without leading zeros: 'A' (65) looks up "41", and U+4E2D looks
        // up "4E2D".
        String entry = getProperties().getProperty(HEX); // Get unicode record..
        return !isValidPinyinEntry(entry) ? null : entry; // No valid record found, return NULL.
    }

    // -- Utility API -- //

    /**
     * @return - Returns the shared dictionary instance.
     */
    static PinyinDictionary getInstance(){
        return PinyinDictionaryHolder.instance;
    }
}
