/*
 * Holds a text with its language, a list, a kind character and a double, and hashes on kind,
 * language and text.
 */
package app.speech.listener;

import app.text.ConcatUtilKt;

import java.util.ArrayList;
import java.util.List;

public final class Segment {
    public final String itemText;
    public final String itemLang;
    public final List items;


    public final char kind;
    public final double nf;


    public Segment(ArrayList items,char kind, double nf,String itemText,String itemLang){
        this.items = items;
        this.kind = kind;
        this.nf = nf;
        this.itemText = itemText;
        this.itemLang = itemLang;


    }

    @Override
    public int hashCode() {
        // items and nf do not affect the hash. equals is not overridden, so Segments still compare
        // by identity. itemText must be non-null. For example, kind 'A' (65) starts the hash at
        // 2015.
        int hash = kind * 31;
        hash = ConcatUtilKt.hashMixString(itemLang,hash,31);
        return itemText.hashCode() + hash;
    }

}
