/*
 * Sorts lists of KeywordInfo or NamedItem in place by their pinyin strings, using a Chinese-locale
 * Collator. Both static helpers sort the list they are given and return that same list object.
 */
package com.caldenex.ask.util;

import com.caldenex.ill.model.KeywordInfo;
import com.caldenex.ill.model.NamedItem;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class ChineseNameComparator implements Comparator {

    public ChineseNameComparator() {
    }

    public static List sortKeywords(List list) {
        Collections.sort(list, new ChineseNameComparator());
        return list;
    }
    
    public static List sortNamedItems(List list) {
        Collections.sort(list, new ChineseNameComparator());
        return list;
    }

    /**
     * The class of the first argument picks the branch, and the second argument is cast to that
     * same class, so a list must hold one type only. Objects of any other class compare as equal
     * (0) and keep their relative order, since Collections.sort is stable.
     */
    @Override
    public final int compare(Object obj1, Object obj2) {
    	
    	System.out.println();
    	
        int j = 0;
        if (obj1.getClass().equals(KeywordInfo.class)) {
            String s0 = ((KeywordInfo) obj1).getPinyin();
            String s1 = ((KeywordInfo) obj2).getPinyin();
            j = Collator.getInstance(Locale.CHINESE).compare(s0, s1);
        } else if (obj1.getClass().equals(NamedItem.class)) {
            String s2 = ((NamedItem) obj1).getPinyin();
            String s3 = ((NamedItem) obj2).getPinyin();
            j = Collator.getInstance(Locale.CHINESE).compare(s2, s3);
        }
        return j;
    }

}
