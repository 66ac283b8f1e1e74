/*
 * Maps a four-character container ISO code to a nominal length, a height label, a short type and a
 * longer description, using lookup tables that are rebuilt on every parse. getContainerSize clears
 * the size and calls parse. parse checks the length and sends codes with any ASCII letter to the
 * new-format tables and all-digit codes to the old-format ones. Both parsers read the characters
 * in order: the first gives the size, the second the height, and the third picks a type group
 * whose general text becomes the type and starts the description. The fourth character selects the
 * detail within that group, and all results are written into instance fields shared across calls.
 */
package arl.terminal.craneexecutor.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerISOCodesParser
{
    private static final Logger logger = LoggerFactory.getLogger(ContainerISOCodesParser.class);

    /**
     * These fields carry over between calls and are only overwritten by a successful lookup, so
     * one instance keeps earlier results for any symbol it cannot map; getContainerSize resets the
     * size first.
     */
    private double size = 0;
    /**
     * Holds at most the first 15 characters of the matched group's general text, for example "GP.
     * Unventilate" for group G in the new format.
     */
    private String type = "";
    private String height = "";
    /**
     * Built as "<general text>. <detail text>", where the detail is looked up by the fourth
     * character as an integer.
     */
    private String description = "";

    /**
     * The returned size is 0 when the code is not four characters long or its first character is
     * not in the size table, also after an earlier call on the same instance.
     */
    public double getContainerSize(String isoCode){
        // Without this reset, a code whose first character has no size entry would return the size
        // left by the previous call on the same instance.
        size = 0;
        // The Boolean from parse is ignored here, so a failed or rejected code is visible to
        // callers only as whatever size was set before the failure, or 0.
        parse(isoCode);
        return  size;
    }
    private Boolean parse(String isoCode){

        // A null code throws NullPointerException here, and getContainerSize does not catch it;
        // any length other than 4 returns false without touching the fields.
        if(isoCode.length()==4){

            // Any letter in the code marks the newer code format; all-digit codes use the old one
            Boolean isNewISOCode= false;
            // The flag ends true as soon as any one of the four characters is an ASCII letter of
            // either case; for "2210" it stays false through all four characters.
            for (int i = 0;i<4;i++){
                isNewISOCode = (isoCode.charAt(i)>='a' && isoCode.charAt(i)<='z') || (isoCode.charAt(i)>='A' && isoCode.charAt(i)<='Z');
                if(isNewISOCode){
                    break;
                }
            }

            // "42G1" has 'G' at index 2 and goes to the new parser, while "2210" goes to the old
            // one; lowercase letters also select the new parser, but its keys are uppercase, so
            // they find no entry.
            return isNewISOCode ? parseNewISOCode(isoCode) : parseOldISOCode(isoCode);
        }
        else return false;

    }

    /**
     * Being public, this can be called directly without the length check in parse; a code shorter
     * than 4 then throws StringIndexOutOfBoundsException inside the try and yields false.
     */
    public Boolean parseOldISOCode(String isoCode){
        Boolean result = true;
        try {
            // The tables are rebuilt on every call, so each parse allocates the full set of groups
            // and detail texts.
            OldSymbolDictionaries symbolDictionaries = fillOldDictionaries();

            // Each character is parsed on its own, so a non-digit such as '-' throws
            // NumberFormatException and jumps to the catch block.
            Integer key = Integer.parseInt(""+isoCode.charAt(0));
            // Only digits 1 to 4 have sizes here; a '0' or '5' to '9' leaves size as it was, which
            // is 0 when reached through getContainerSize.
            if (symbolDictionaries.firstSymbolDict.containsKey(key)){
                size = symbolDictionaries.firstSymbolDict.get(key);
            }

            key = Integer.parseInt(""+isoCode.charAt(1));
            if (symbolDictionaries.secondSymbolDict.containsKey(key)){
                height = symbolDictionaries.secondSymbolDict.get(key);
            }

            // Every digit 0 to 9 has a group in the old table, so for a well-formed all-digit code
            // this branch is always taken.
            key = Integer.parseInt(""+isoCode.charAt(2));
            if (symbolDictionaries.thirdAndFourthSymbolsDict.containsKey(key)){
                ISOCodeValueContainer isoValue = symbolDictionaries.thirdAndFourthSymbolsDict.get(key);
                // Math.min keeps substring in range for general texts shorter than 15 characters,
                // such as "Open-top", which is kept whole.
                type = isoValue.getGeneralValue().substring(0, Math.min(15, isoValue.getGeneralValue().length()));
                // For "2210", group 1 gives "Closed vented" and detail 0 gives "Smaller passive
                // vents upper part", so description becomes "Closed vented. Smaller passive vents
                // upper part".
                description = String.format("%s. %s",isoValue.getGeneralValue(),isoValue.GetValueByKey(Integer.parseInt(""+isoCode.charAt(3))));
            }

        } catch (Exception e) {
            logger.error("Error parsing old ISO code.");
            result = false;
        }

        return result;

    }
    /**
     * The old tables are keyed by Integer: sizes by first digit, height labels by second digit,
     * and type groups by third digit.
     */
    private OldSymbolDictionaries fillOldDictionaries(){

        OldSymbolDictionaries symbolDictionaries = new OldSymbolDictionaries();

        symbolDictionaries.firstSymbolDict.put(1,10.0);
        symbolDictionaries.firstSymbolDict.put(2,20.0);
        symbolDictionaries.firstSymbolDict.put(3,30.0);
        symbolDictionaries.firstSymbolDict.put(4,40.0);

        // All ten digits have a height label, so the second character of an all-digit code always
        // sets height.
        symbolDictionaries.secondSymbolDict.put(0,"8'");
        symbolDictionaries.secondSymbolDict.put(1,"8' g.n.t.");
        symbolDictionaries.secondSymbolDict.put(2,"8'6\"");
        symbolDictionaries.secondSymbolDict.put(3,"8'6\" g.n.t.");
        symbolDictionaries.secondSymbolDict.put(4,"> 8'6\"");
        symbolDictionaries.secondSymbolDict.put(5,"> 8'6\" g.n.t.");
        symbolDictionaries.secondSymbolDict.put(6,"> 4'3\"");
        symbolDictionaries.secondSymbolDict.put(7,"> 4'3\" g.n.t.");
        symbolDictionaries.secondSymbolDict.put(8,"> 4'3\" < 8'");
        symbolDictionaries.secondSymbolDict.put(9,"< 4'");

        // Each group's own codes are keyed by the fourth digit; digits that have no entry in a
        // group, such as 2 in "Closed vented", depend on what GetValueByKey returns for an absent
        // code.
        ISOCodeValueContainer vc = new ISOCodeValueContainer("Closed general purpose");
        vc.addCodeAndValue(0,"End opening(s)");
        vc.addCodeAndValue(1,"End & full side opening(s)");
        vc.addCodeAndValue(2,"End & part side opening(s)");
        vc.addCodeAndValue(3,"End & roof opening");
        vc.addCodeAndValue(4,"End & roof & side openings");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(0, vc);

        ISOCodeValueContainer vc5 = new ISOCodeValueContainer("Closed vented");
        vc5.addCodeAndValue(0, "Smaller passive vents upper part");
        vc5.addCodeAndValue(1, "Bigger passive vents upper part");
        vc5.addCodeAndValue(3,"Passive vents upper & lower part");
        vc5.addCodeAndValue(4,"Passive vents upper & lower part");
        vc5.addCodeAndValue(6,"Mechanical ventilation, located inside");
        vc5.addCodeAndValue(8,"Mechanical ventilation, located outside");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(1, vc5);

        ISOCodeValueContainer vc6 = new ISOCodeValueContainer("Thermal insulated heated named cargo");
        vc6.addCodeAndValue(0, "Insulated");
        vc6.addCodeAndValue(1, "Insulated");
        vc6.addCodeAndValue(2, "Heated");
        vc6.addCodeAndValue(5, "Named cargo: livestock");
        vc6.addCodeAndValue(6, "Named cargo: cars");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(2, vc6);

        ISOCodeValueContainer vc7 = new ISOCodeValueContainer("Thermal containers, refrigerated and heated");
        vc7.addCodeAndValue(0, "Expendable refrigerant");
        vc7.addCodeAndValue(1, "Mechanically refrigerated");
        vc7.addCodeAndValue(2, "Refrigerated & Heated");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(3, vc7);

        ISOCodeValueContainer vc8 = new ISOCodeValueContainer("Thermal containers, refrigerated and/or heated with removable equipment");
        vc8.addCodeAndValue(0, "Expendable refrigerant");
        vc8.addCodeAndValue(1, "Mechanically refrigerated");
        vc8.addCodeAndValue(2, "Refrigerated & Heated");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(4, vc8);

        ISOCodeValueContainer vc9 = new ISOCodeValueContainer("Open-top");
        vc9.addCodeAndValue(0, "End opening(s)");
        vc9.addCodeAndValue(1, "End opening(s) + removable top members in end frame");
        vc9.addCodeAndValue(2, "End opening(s) + side opening(s)");
        vc9.addCodeAndValue(3, "End opening(s) + side opening(s) + removable top members in end frame");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(5, vc9);

        ISOCodeValueContainer vc10 = new ISOCodeValueContainer("Platform based");
        vc10.addCodeAndValue(0, "No end walls");
        vc10.addCodeAndValue(1, "Two complete, fixed end walls");
        vc10.addCodeAndValue(2, "Fixed free-standing posts");
        vc10.addCodeAndValue(3, "Complete folding end walls");
        vc10.addCodeAndValue(4, "Folding free-standing posts");
        vc10.addCodeAndValue(5, "With frame and roof");
        vc10.addCodeAndValue(6, "With frame and open top");
        vc10.addCodeAndValue(7, "Skeletal, with open top and ends");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(6, vc10);

        ISOCodeValueContainer vc11 = new ISOCodeValueContainer("Tank container");
        vc11.addCodeAndValue(0, "Non-dangerous liquid, 0,45 bar");
        vc11.addCodeAndValue(1, "Non-dangerous liquid, 1,5 bar");
        vc11.addCodeAndValue(2, "Non-dangerous liquid, 2,65 bar");
        vc11.addCodeAndValue(3, "Dangerous liquid, 1,5 bar");
        vc11.addCodeAndValue(4, "Dangerous liquid, 2,65 bar");
        vc11.addCodeAndValue(5, "Dangerous liquid, 4,0 bar");
        vc11.addCodeAndValue(6, "Dangerous liquid, 6,0 bar");
        vc11.addCodeAndValue(7, "Dangerous liquid, 10,5 bar");
        vc11.addCodeAndValue(8, "Dangerous liquid, 22,0 bar");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(7, vc11);

        // Groups 8 and 9 carry only general text and have no detail codes.
        ISOCodeValueContainer vc13 = new ISOCodeValueContainer("Dry bulk");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(8, vc13);

        ISOCodeValueContainer vc12 = new ISOCodeValueContainer("Air/Surface");
        symbolDictionaries.thirdAndFourthSymbolsDict.put(9, vc12);

        return symbolDictionaries;
    }

    /**
     * The same four-step lookup as the old parser, but the first three characters are looked up as
     * one-character strings, so letters and digits share the same tables.
     */
    public Boolean parseNewISOCode(String isoCode){

        Boolean result = true;
        try {

            NewSymbolDictionaries symbolDictionaries = fillNewDictionaries();

            // Lookup is case-sensitive; "42g1" reaches this parser but misses on 'g', leaving type
            // and description unchanged.
            String key = ""+isoCode.charAt(0);
            if (symbolDictionaries.firstSymbolDict.containsKey(key)){
                size = symbolDictionaries.firstSymbolDict.get(key);
            }

            key = ""+isoCode.charAt(1);
            if (symbolDictionaries.secondSymbolDict.containsKey(key)){
                height = symbolDictionaries.secondSymbolDict.get(key);
            }

            key = ""+isoCode.charAt(2);
            // Only G, V, B, S, R, H, U, P, T and A are groups, so a digit in third position, as in
            // "4520", leaves type and description unchanged.
            if (symbolDictionaries.thirdAndFourthSymbolsDict.containsKey(key)){
                ISOCodeValueContainer isoValue = symbolDictionaries.thirdAndFourthSymbolsDict.get(key);
                type = isoValue.getGeneralValue().substring(0, Math.min(15, isoValue.getGeneralValue().length()));
                // The fourth character must be a digit; "42GP" throws NumberFormatException here
                // after type is already set to "GP. Unventilate".
                description = String.format("%s. %s",isoValue.getGeneralValue(),isoValue.GetValueByKey(Integer.parseInt(""+isoCode.charAt(3))));
            }

        } catch (Exception e) {
            logger.error("Error parsing new ISO code.");
            result = false;
        }

        return result;
    }

    /**
     * In the new tables, digit keys 1 to 4 give the same sizes as the old format, and the letter
     * keys extend the size range.
     */
    private NewSymbolDictionaries fillNewDictionaries(){

        NewSymbolDictionaries symbolDictionaries = new NewSymbolDictionaries();

        // Letters without an entry, such as 'I' or 'J', leave size at 0 when called through
        // getContainerSize.
        symbolDictionaries.firstSymbolDict.put("1",10.0);
        symbolDictionaries.firstSymbolDict.put("2",20.0);
        symbolDictionaries.firstSymbolDict.put("3",30.0);
        symbolDictionaries.firstSymbolDict.put("4",40.0);
        symbolDictionaries.firstSymbolDict.put("A",23.46);
        symbolDictionaries.firstSymbolDict.put("B",24.0);
        symbolDictionaries.firstSymbolDict.put("C",24.38);
        symbolDictionaries.firstSymbolDict.put("D",24.44);
        symbolDictionaries.firstSymbolDict.put("E",25.66);
        symbolDictionaries.firstSymbolDict.put("F",26.57);
        symbolDictionaries.firstSymbolDict.put("G",41.0);
        symbolDictionaries.firstSymbolDict.put("H",43.0);
        symbolDictionaries.firstSymbolDict.put("K",44.62);
        symbolDictionaries.firstSymbolDict.put("L",45.0);
        symbolDictionaries.firstSymbolDict.put("M",48.0);
        symbolDictionaries.firstSymbolDict.put("N",49.0);
        symbolDictionaries.firstSymbolDict.put("P",53.0);

        // Only 0, 2, 4, 5, 6, 8 and 9 have heights here, so codes with 1, 3 or 7 in second
        // position keep the height from an earlier call.
        symbolDictionaries.secondSymbolDict.put("0","8'");
        symbolDictionaries.secondSymbolDict.put("2","8'6\"");
        symbolDictionaries.secondSymbolDict.put("4","9'");
        symbolDictionaries.secondSymbolDict.put("5","9'6\"");
        symbolDictionaries.secondSymbolDict.put("6","> 9'6\"");
        symbolDictionaries.secondSymbolDict.put("8","4'3\"");
        symbolDictionaries.secondSymbolDict.put("9","< 4'");

        // For "42G1" the description becomes "GP. Unventilated general purpose. Vents in upper
        // part cargo space".
        ISOCodeValueContainer vc = new ISOCodeValueContainer("GP. Unventilated general purpose");
        vc.addCodeAndValue(0,"Openings at one or both end(s)");
        vc.addCodeAndValue(1,"Vents in upper part cargo space");
        vc.addCodeAndValue(2,"Openings at one or both end(s), plus 'full' openings at one or both sides");
        vc.addCodeAndValue(3,"Openings at one or both end(s), plus 'partial' openings at one or both sides");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("G", vc);

        ISOCodeValueContainer vc5 = new ISOCodeValueContainer("VH.  General purpose container with ventilation");
        vc5.addCodeAndValue(0, "Non-mechanical ventilation at the lower and upper parts of the cargo space");
        vc5.addCodeAndValue(2, "Mechanical ventilation installed in the container");
        vc5.addCodeAndValue(4, "Mechanical ventilation installed outside the container");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("V", vc5);

        ISOCodeValueContainer vc6 = new ISOCodeValueContainer("BU. DRY bulk containers, (non-)pressure-resistant");
        vc6.addCodeAndValue(0, "Closed");
        vc6.addCodeAndValue(1, "Airlight");
        vc6.addCodeAndValue(3, "Horizontal discharge, test pressure 150 kPa");
        vc6.addCodeAndValue(4, "Horizontal discharge, test pressure 265 kPa");
        vc6.addCodeAndValue(5, "Tipping discharge, test pressure 150 kPa");
        vc6.addCodeAndValue(6, "Tipping discharge, test pressure 265 kPa");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("B", vc6);

        ISOCodeValueContainer vc7 = new ISOCodeValueContainer("SN. Named cargo");
        vc7.addCodeAndValue(0, "Livestock");
        vc7.addCodeAndValue(1, "Automobile");
        vc7.addCodeAndValue(2, "Living fish");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("S", vc7);

        // Codes 0 and 2, and codes 1 and 3, map to the same detail text, so the description cannot
        // tell them apart.
        ISOCodeValueContainer vc8 = new ISOCodeValueContainer("RE/RT/RS. Thermal containers, refrigerated and/or heated self powered refrigerated/heated");
        vc8.addCodeAndValue(0, "Mechanically refrigerated");
        vc8.addCodeAndValue(1, "Mechanically refrigerated & heated");
        vc8.addCodeAndValue(2, "Mechanically refrigerated");
        vc8.addCodeAndValue(3, "Mechanically refrigerated & heated");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("R", vc8);

        ISOCodeValueContainer vc9 = new ISOCodeValueContainer("HR/HI. Thermal containers, refrigerated and/or heated with removable equipment");
        vc9.addCodeAndValue(0, "Refrigerated and/or heated with removable equipment located externally, coefficient of heat transfer K = 0.4 W/(m2 * K)");
        vc9.addCodeAndValue(1, "Refrigerated and/or heated with removable equipment located internally");
        vc9.addCodeAndValue(2, "Refrigerated and/or heated with removable equipment located externally, coefficient of heat transfer K = 0.7 W/(m2 * K)");
        vc9.addCodeAndValue(5, "Insulated, coefficient of heat transfer K = 0.4 W/(m2 * K)");
        vc9.addCodeAndValue(6, "Insulated, coefficient of heat transfer K = 0.7 W/(m2 * K)");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("H", vc9);

        ISOCodeValueContainer vc10 = new ISOCodeValueContainer("UT. Open-top");
        vc10.addCodeAndValue(0, "Openings at one or both end(s)");
        vc10.addCodeAndValue(1, "Openings at one or both end(s) plus removable roof in end frame");
        vc10.addCodeAndValue(2, "Openings at one or both end(s) plus opening(s) on one or both sides");
        vc10.addCodeAndValue(3, "Openings at one or both end(s) plus opening(s) on one or both sides plus removable top members");
        vc10.addCodeAndValue(4, "Openings at one or both end(s) plus opening(s) on one side plus full openings on the other side");
        vc10.addCodeAndValue(5, "Full, solid side and end walls (no doors)");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("U", vc10);

        ISOCodeValueContainer vc11 = new ISOCodeValueContainer("PL/PF/PC/PS. Platform based containers with incomplete superstructure");
        vc11.addCodeAndValue(0, "Platform");
        vc11.addCodeAndValue(1, "Platform with two complete, fixed end walls");
        vc11.addCodeAndValue(2, "Platform with fixed posts, either free-standing or with removable top members");
        vc11.addCodeAndValue(3, "Platform with folding complete end walls");
        vc11.addCodeAndValue(4, "Platform with folding posts, either free-standing or with removable top members");
        vc11.addCodeAndValue(5, "Platform, open at the top and ends (skeletal)");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("P", vc11);

        ISOCodeValueContainer vc12 = new ISOCodeValueContainer("TN/TD/TG. Tank container");
        vc12.addCodeAndValue(0, "Non-dangerous liquid, minimum pressure 0,45 bar");
        vc12.addCodeAndValue(1, "Non-dangerous liquid, minimum pressure 1,5 bar");
        vc12.addCodeAndValue(2, "Non-dangerous liquid, minimum pressure 2,65 bar");
        vc12.addCodeAndValue(3, "Dangerous liquid, minimum pressure 1,5 bar");
        vc12.addCodeAndValue(4, "Dangerous liquid, minimum pressure 2,65 bar");
        vc12.addCodeAndValue(5, "Dangerous liquid, minimum pressure 4,0 bar");
        vc12.addCodeAndValue(6, "Dangerous liquid, minimum pressure 6,0 bar");
        vc12.addCodeAndValue(7, "Minimum pressure 9,1 bar");
        vc12.addCodeAndValue(8, "Minimum pressure 22,0 bar");
        vc12.addCodeAndValue(9, "Minimum pressure (yet to be assigned)");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("T", vc12);

        // Group A has only general text and no detail codes, and its type is the whole string "AS.
        // Air/surface" because it is exactly 15 characters long.
        ISOCodeValueContainer vc13 = new ISOCodeValueContainer("AS. Air/surface");
        symbolDictionaries.thirdAndFourthSymbolsDict.put("A", vc13);

        return symbolDictionaries;
    }
}
