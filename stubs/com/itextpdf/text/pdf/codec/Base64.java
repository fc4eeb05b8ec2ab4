// Stand-in for iText's Base64 codec (com.itextpdf.text.pdf.codec), not used here for its licence (AGPL): hands on to java.util.Base64.
package com.itextpdf.text.pdf.codec;

public class Base64 {
    /** The bytes as one line of Base64 text. */
    public static String encodeBytes(byte[] source) {
        // iText's encodeBytes starts a new line every 76 characters unless told not to; this one
        // never does.
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
