package zenrerex.ml.lovestickers.offlinestickers;

/**
 * Two ways of scoring a pair of names. Both score the uppercased concatenation of the two names.
 */
public class LoveCalculator {

    /**
     * Sums the character codes. For example, "AB" and "C" give 65 + 66 + 67 = 198. An empty pair
     * gives 0.
     */
    public static int loveCalculationASCIIMethod(String MyName, String theirName) {

        int asciiTotal;// to keep adding the ascii/unicode values of each character.

        // A null name is turned into the text "null" by String.valueOf, not rejected.
        String name = String.valueOf(MyName) + String.valueOf(theirName);

        name = name.toUpperCase();


        // to be able to loop through each character in a String, we first need to turn the String into a character array.

        char[] nameArray = name.toCharArray();


        //now we can simply loop through the array and add each characters unicode(ASCII) value to our total.
        asciiTotal = 0;

        for (int i = 0; i < name.length(); i++) {
            asciiTotal = asciiTotal + nameArray[i];
        }

        return asciiTotal;
    }

    /**
     * Because every letter is scored twice, L, V and E each add 4, O adds 6 (2 + 1, twice), and Y
     * and U each add 6. All other characters add nothing.
     */
    public static int loveCalculation(String MyName, String theirName) {

        int loveScore = 0;

        String name = String.valueOf(MyName) + String.valueOf(theirName);

        name = name.toUpperCase();

        // "L" IS 2 POINTS
        // "O" IS 2 POINTS
        // "V" IS 2 POINTS
        // "E" IS 2 POINTS
        // "Y" IS 3 POINTS
        // "O" IS 1 POINTS
        // "U" IS 3 POINTS


        for (int i = 0; i < name.length(); i++) {

            String character = name.substring(i, i + 1);

            // checks each character in the input strings against the scoring letters.
            if (character.equals("L")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("O")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("V")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("E")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("Y")) {
                loveScore = loveScore + 3;
            }
            if (character.equals("O")) {
                loveScore = loveScore + 1;
            }
            if (character.equals("U")) {
                loveScore = loveScore + 3;
            }


            // every character is scored a second time.
            if (character.equals("L")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("O")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("V")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("E")) {
                loveScore = loveScore + 2;
            }
            if (character.equals("Y")) {
                loveScore = loveScore + 3;
            }
            if (character.equals("O")) {
                loveScore = loveScore + 1;
            }
            if (character.equals("U")) {
                loveScore = loveScore + 3;
            }
        }


        int bracketScore = 0;


        // the points pick a score bracket, from which half the total name length is subtracted.
        if (loveScore > 0) {
            // Later brackets overwrite earlier ones, so the highest threshold passed wins. A total
            // of 0 leaves the result at 0. The length division is integer division. For example,
            // "ANNA" + "LEO" is 7 characters with L=4, E=4, O=6, total 14. That passes 12 but not
            // 14, giving 60 - 7/2 = 57.
            bracketScore = 5 - (name.length() / 2);
        }

        if (loveScore > 2) {
            bracketScore = 10 - (name.length() / 2);
        }
        if (loveScore > 4) {
            bracketScore = 20 - (name.length() / 2);
        }

        if (loveScore > 6) {
            bracketScore = 30 - (name.length() / 2);
        }
        if (loveScore > 8) {
            bracketScore = 40 - (name.length() / 2);
        }
        if (loveScore > 10) {
            bracketScore = 50 - (name.length() / 2);
        }
        if (loveScore > 12) {
            bracketScore = 60 - (name.length() / 2);
        }
        if (loveScore > 14) {
            bracketScore = 70 - (name.length() / 2);
        }
        if (loveScore > 16) {
            bracketScore = 80 - (name.length() / 2);
        }
        if (loveScore > 18) {
            bracketScore = 90 - (name.length() / 2);
        }
        if (loveScore > 20) {
            bracketScore = 100 - (name.length() / 2);
        }
        if (loveScore > 22) {
            bracketScore = 110 - (name.length() / 2);
        }

        //A negative score becomes 0 and anything above 99 is capped to 99.
        return Math.min(bracketScore >= 0 ? bracketScore : 0, 99);


    }


}
