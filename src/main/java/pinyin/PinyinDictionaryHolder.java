package pinyin;

/**
 * Lazy initialization of dictionary.
 */
class PinyinDictionaryHolder {
    /**
     * Created on the first access to this holder class; the JVM runs that initialisation once and
     * thread-safely.
     */
    static final PinyinDictionary instance = new PinyinDictionary();
}
