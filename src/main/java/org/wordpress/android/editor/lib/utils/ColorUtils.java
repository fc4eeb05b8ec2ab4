/*
 * Turns a CSS rgb() or rgba() color string into an upper-case "#RRGGBB" string. getTextColor
 * strips the function wrapper, splits the channels and passes the first three to convertRGBToHex,
 * which builds two hex digits per channel.
 */
package org.wordpress.android.editor.lib.utils;

public class ColorUtils {
    /**
     * acquire a color value of a text from a color value in the form of css
     * @param color color value in the form of css
     * @return color value of a text
     */
    public static String getTextColor(String color){

        //remove a useless blank space
        color = color.trim();

        //intercept rgb expression
        if (color.indexOf("rgba")>-1){
            // Drops the leading "rgba(" and the closing ")": "rgba(1,2,3,0.5)" becomes
            // "1,2,3,0.5", which no longer contains "rgb", so the next check is skipped.
            color = color.substring(5,color.length()-1);
        }
        if (color.indexOf("rgb")>-1){
            color = color.substring(4,color.length()-1);
        }

        // Input without the rgb wrapper, such as "#fff", reaches here unchanged and splits into
        // one item, so g and b stay null and "" is returned.
        String[] rgb = color.split(",");
        String r = null,g = null,b=null,a=null;
        for(int i=0;i<rgb.length;i++){
            String colorItem = rgb[i];
            if (i==0){
                r = colorItem.trim();
            }else if (i==1){
                g = colorItem.trim();
            }else if (i==2){
                b = colorItem.trim();
            }else if (i==3){
                a = colorItem.trim();
            }
        }

        if (r!=null&&g!=null&&b!=null){
            // Each channel must be a plain integer, otherwise parseInt throws
            // NumberFormatException; e.g. "rgb(255, 0, 16)" gives "#FF0010".
            return convertRGBToHex(Integer.parseInt(r),Integer.parseInt(g),Integer.parseInt(b)).toUpperCase();
        }
        return "";
    }


   /**
    * Splits each channel into its sixteens digit (value / 16) and units digit (value % 16) and
    * maps 10 to 15 onto A to F; e.g. 171 gives 10 and 11, so "AB". For 0 to 255 each channel gives
    * exactly two digits.
    */
   public static String convertRGBToHex(int red,int green,int blue){
        /*red*/
        int d1 = red/16;
        int y1 = red%16;
        String d1Hex, y1Hex;
        if(d1 == 10) {d1Hex = "A";} else if (d1 == 11) {d1Hex = "B";}
        else if(d1 ==12) {d1Hex = "C";} else if (d1 == 13) {d1Hex="D";}
        else if (d1 ==14) {d1Hex ="E";} else if(d1 == 15) {d1Hex="F";}
        else {d1Hex=String.valueOf(d1);};

        if(y1 == 10) {y1Hex = "A";} else if (y1 == 11) {y1Hex = "B";}
        else if(y1 ==12) {y1Hex = "C";} else if (y1 == 13) {y1Hex="D";}
        else if (y1 ==14) {y1Hex ="E";} else if(y1 == 15) {y1Hex="F";}
        else {y1Hex=String.valueOf(y1);};

        String red0 = d1Hex+""+y1Hex ;

        /*green*/
        int d2 = green/16;
        int y2 = green%16;
        String d2Hex, y2Hex;
        if(d2 == 10) {d2Hex = "A";} else if (d2 == 11) {d2Hex = "B";}
        else if(d2 ==12) {d2Hex = "C";} else if (d2 == 13) {d2Hex="D";}
        else if (d2 ==14) {d2Hex ="E";} else if(d2 == 15) {d2Hex="F";}
        else {d2Hex=String.valueOf(d2);};

        if(y2 == 10) {y2Hex = "A";} else if (y2 == 11) {y2Hex = "B";}
        else if(y2 ==12) {y2Hex = "C";} else if (y2 == 13) {y2Hex="D";}
        else if (y2 ==14) {y2Hex ="E";} else if(y2 == 15) {y2Hex="F";}
        else {y2Hex=String.valueOf(y2);};

        String green0 = d2Hex+""+y2Hex ;

        /*blue*/
        int d3 = blue/16;
        int y3 = blue%16;
        String d3Hex, y3Hex;
        if(d3 == 10) {d3Hex = "A";} else if (d3 == 11){d3Hex = "B";}
        else if(d3 ==12) {d3Hex = "C";} else if (d3 == 13) {d3Hex="D";}
        else if (d3 ==14) {d3Hex ="E";} else if(d3 == 15) {d3Hex="F";}
        else {d3Hex=String.valueOf(d3);};

        if(y3 == 10) {y3Hex = "A";} else if (y3 == 11){y3Hex = "B";}
        else if(y3 ==12) {y3Hex = "C";} else if (y3 == 13) {y3Hex="D";}
        else if (y3 ==14) {y3Hex ="E";} else if(y3 == 15) {y3Hex="F";}
        else {y3Hex=String.valueOf(y3);};

        String blue0 = d3Hex+""+y3Hex ;
        return "#"+red0+green0+blue0;
    }
}
