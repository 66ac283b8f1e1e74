package arl.terminal.craneexecutor.models.container;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the wire codes "0" to "31" onto these constants by name via SerializedName. Reordering
 * the constants changes ordinal() but leaves deserialization unchanged.
 */
public enum OOGTypeEnum {

    /**
     * Maps the numeric OOG codes received from the server to named values.
     * Here is translate from digital discription to the string
     */
    @SerializedName("0")
    NO,
    @SerializedName("1")
    FRONT,
    @SerializedName("2")
    BACK,
    @SerializedName("3")
    BACK_FRONT,
    @SerializedName("4")
    RIGHT,
    @SerializedName("5")
    RIGHT_FRONT,
    @SerializedName("6")
    RIGHT_BACK,
    @SerializedName("7")
    RIGHT_BACK_FRONT,
    @SerializedName("8")
    LEFT,
    @SerializedName("9")
    LEFT_FRONT,
    @SerializedName("10")
    LEFT_BACK,
    @SerializedName("11")
    LEFT_BACK_FRONT,
    @SerializedName("12")
    LEFT_RIGHT,
    @SerializedName("13")
    LEFT_RIGHT_FRONT,
    @SerializedName("14")
    LEFT_RIGHT_BACK,
    @SerializedName("15")
    LEFT_RIGHT_BACK_FRONT,
    @SerializedName("16")
    HEIGHT,
    @SerializedName("17")
    HEIGHT_FRONT,
    @SerializedName("18")
    HEIGHT_BACK,
    @SerializedName("19")
    HEIGHT_BACK_FRONT,
    @SerializedName("20")
    HEIGHT_RIGHT,
    @SerializedName("21")
    HEIGHT_RIGHT_FRONT,
    @SerializedName("22")
    HEIGHT_RIGHT_BACK,
    @SerializedName("23")
    HEIGHT_RIGHT_BACK_FRONT,
    @SerializedName("24")
    HEIGHT_LEFT,
    @SerializedName("25")
    HEIGHT_LEFT_FRONT,
    @SerializedName("26")
    HEIGHT_LEFT_BACK,
    @SerializedName("27")
    HEIGHT_LEFT_BACK_FRONT,
    @SerializedName("28")
    HEIGHT_LEFT_RIGHT,
    @SerializedName("29")
    HEIGHT_LEFT_RIGHT_FRONT,
    @SerializedName("30")
    HEIGHT_LEFT_RIGHT_BACK,
    @SerializedName("31")
    HEIGHT_LEFT_RIGHT_BACK_FRONT;

    /**
     * Produces a comma-joined list of direction keys, not display text. Split the result on ','
     * and localize each part separately. NO stays "NO".
     */
    public String toUIString(){

        return this.name().replace('_',',');
        // returns string with commas between names
        // ex HEIGHT_BACK -> HEIGHT,BACK
        // becose of this method works only with model values
        // it not works with language specific words
        // so if we need to draw this to the UI we need to get all parts of array of names
        // made with String.split and replace each part of words to the language specific name

    }

/** There is a table of id and descriptions:
 * 0  "No description",
 * 1  "Front",
 * 2  "Back",
 * 3  "Front and back",
 * 4  "Right",
 * 5  "Right and front",
 * 6  "Right and back",
 * 7  "Right, Front and back",
 * 8  "Left",
 * 9  "Left and front",
 * 10  "Left and back",
 * 11  "Left, front and back",
 * 12  "Left and Right",
 * 13  "Left, Right and front",
 * 14  "Left, Right and back",
 * 15  "Left, Right, Font and back",
 * 16  "Up",
 * 17  "Up and front",
 * 18  "Up and back",
 * 19  "Up, front and back",
 * 20  "Up and Right",
 * 21  "Up, Right, front",
 * 22  "Up, Right, back",
 * 23  "Up, Right, Front and back",
 * 24  "Up and Left",
 * 25  "Up, Left, front",
 * 26  "Up, Left, back",
 * 27  "Up, Left, front and back",
 * 28  "Up, Left and Right",
 * 29  "Up, Left, Right and front",
 * 30  "Up, Left, Right and back",
 * 31  "Up, Left, Right, Font and back”
 *
 * Here is the translation from language-independent strings to language-specific:
 *
 * FRONT ->  front
 * BACK -> back
 * RIGHT -> right
 * LEFT -> left
 * HEIGHT -> up
 * so BACK_FRONT -> back, front
 * */
}
