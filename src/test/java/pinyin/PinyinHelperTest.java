/*
 * Checks that PinyinHelper.getPinyin gives tone-numbered readings for known characters and null
 * for characters it has no reading for.
 */
package pinyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PinyinHelperTest {

    @Test
    public void readingsComeFromThePinyin4jDictionary() {
        assertArrayEquals(new String[]{"zhong1", "zhong4"}, PinyinHelper.getPinyin('中'));
        // containsAll leaves the order and any further readings open, unlike the exact array match
        // for 中.
        assertTrue(Arrays.asList(PinyinHelper.getPinyin('行')).containsAll(Arrays.asList("xing2", "hang2")));
    }

    @Test
    public void aCharacterWithoutReadingGivesNull() {
        assertNull(PinyinHelper.getPinyin('A'));
        assertNull(PinyinHelper.getPinyin('\u4E06'));
    }
}
