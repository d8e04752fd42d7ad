/*
 * Converts a string to lowercase, toneless pinyin with pinyin4j, either every character or just
 * the first, copying characters with no reading unchanged.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Gets the spelled string for the String type. Non-Chinese characters are not processed.
 * 获取[String]类型的首个字符拼写或者中文全拼拼写字符串形式，非中文字符不作处理
 * @param fullSpell true : 获取全拼写类型，false : 只获取首个字符的拼写
 * @receiver 中文或者非中文字符串[String]
 * @return [String]，字符串为空或只含空白时返回null
 */
fun String?.fullSpell(fullSpell: Boolean): String? {
    // Null compares as not false, so null, empty and whitespace-only input all return null;
    // otherwise the original untrimmed text is converted.
    if (this?.trim()?.isEmpty() != false) {
        return null
    }
    val format = HanyuPinyinOutputFormat()
    // WITH_V writes ü as v.
    format.vCharType = HanyuPinyinVCharType.WITH_V
    format.caseType = HanyuPinyinCaseType.LOWERCASE
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE // 不带声调
    val output = StringBuffer()
    this?.let {
        for (i in it.indices) {
            val char = it[i]
            // 判断是否为汉字字符
            val array: Array<String>? = runCatching {
                PinyinHelper.toHanyuPinyinStringArray(char, format)
            }.getOrElse { null }
            // 判断是否为汉字字符
            if (array.isNullOrEmpty()) {
                output.append(char)
            } else {
                // Characters with several readings keep only the first.
                output.append(array[0])
            }
            // 只取首个字符，直接跳出循环
            if (!fullSpell) {
                // Stopping after index 0 means "北京" gives "bei" and " 北" gives a single space.
                break
            }
        }
    }
    return output.toString()
}
