package pinyin;

public class PinyinHelper {

    /**
     * Looks up the Pinyin dictionary and returns a Pinyin entry following the parameter pattern.
     * @param c - Unicode char token.
     * @return - Pinyin dictionary record for Unicode char token.
     */
    public static String[] getPinyin(char c){
        // Returns null, not an empty array, when the character has no record. The first call loads
        // the dictionary file.
        return lookupPinyin(c);
    }

    /**
     * Looks up the Pinyin dictionary and returns a Pinyin entry following the parameter pattern.
     * @param c - Unicode char token.
     * @return - Pinyin dictionary record for Unicode char token.
     */
    private static String[] lookupPinyin(char c){
        return PinyinDictionary.getInstance().getPinyin(c);
    }
}
