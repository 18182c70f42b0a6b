/*
 * Builds a fix entirely in the constructor from two inputs: a selected sentence that must pass its
 * checksum and supply latitude and longitude, and raw sentence text whose GPGGA fields must show
 * enough satellites and a low HDOP. isValid is true only when both checks pass; otherwise the
 * getters may still return coordinates, or 0 when none were parsed.
 */
package unnamed;

/**

 This class holds a single GPS Fix.
 Sentences with no NMEA checksum are considered invalid, as is
 any sentence with an invalid sum.

 Position is only updated for valid sentences.

 */

public final class GpsFix {

    private boolean valid           = false;

    private String  sentence        = "";   // raw incoming sentences
    private String  line            = "";   // selected sentence

    private boolean hasPosition     = false;
    private double  latitude        = 0;
    private double  longitude       = 0;

    protected GpsFix(String sentences, String gngga) {
        this.sentence = sentences;
        line = gngga;
        parse();
    }

    private void parse() {
        boolean checksumGood = false;

        // validate the selected sentence

        if (line != null && line.length() > 8) {
            int checksum = 0;
            // XORs every character after the first up to, but not including, the last three; the
            // last two must equal this value in hex. For "$ABCDEF*07" the XOR of A through F is
            // 0x07, which matches.
            for (int i = 1; i < (line.length() - 3); i++) {
                checksum ^= line.charAt(i);
            }
            checksumGood = String.format("%02X", checksum).equalsIgnoreCase(line.substring(line.length() - 2, line.length()));
        }

        // if valid, set the position as per sentence

        if (checksumGood) {
            // Drops the three trailing checksum characters before splitting.
            String sentence = line.substring(0, line.length() - 3);
            int commas = 0;
            int c = 0;
            while (c < sentence.length()) {
                if (sentence.charAt(c) == ',')
                    commas++;
                c++;
            }
            // A positive limit keeps trailing empty fields, so indexing from the end stays aligned
            // even when the last fields are blank.
            String[] fields = sentence.split(",", commas + 1);
            if (fields.length < 6) {  // skip invalid sentence
                return;
            }
            boolean validPosition = !fields[2].equals("") && !fields[fields.length - 3].equals("") &&
                    !fields[fields.length - 2].equals("") && !fields[fields.length - 1].equals("");
            if (validPosition) {
                // The value is not kept; a non-integer third field throws NumberFormatException
                // out of the constructor.
                Integer.valueOf(fields[2]);

                // Latitude and longitude come from the third- and second-to-last fields; the last
                // field only has to be non-empty.
                latitude    = Double.valueOf(fields[fields.length - 3]);
                longitude   = Double.valueOf(fields[fields.length - 2]);
                hasPosition = true;
            }
        }

        // the raw GPGGA sentence must report enough satellites and a low HDOP

        boolean sentenceDesignated = false;


        try {
            if (this.sentence != null && this.sentence.length() >= 0) {
                if (this.sentence.contains("GPGGA")) {
                    String[] strings = this.sentence.split(",");
                    // Only a 15-part split is checked, with index 7 as the satellite count and 8
                    // as HDOP; e.g. 6 satellites at HDOP 1.2 pass, while 4 satellites fail.
                    if (strings.length == 15) {
                        if ((strings[2] != null && strings[2].length() > 0)) {
                            if ((strings[4] != null && strings[4].length() > 0)) {
                                int numberOfSatellites = Integer
                                        .parseInt(strings[7]);
                                double horzontalDilutionOfPrecision = Double
                                        .parseDouble(strings[8]);
                                sentenceDesignated = (numberOfSatellites >= 5) &&
                                        (horzontalDilutionOfPrecision<=2.7)?(true):(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric count, leaves the fix undesignated.
            sentenceDesignated = false;
        }
        valid = hasPosition & sentenceDesignated;
    }

    protected final boolean isValid() {
        return valid;
    }

    protected final double getLatitude() {
        return latitude;
    }

    protected final double getLongitude() {
        return longitude;
    }

}
