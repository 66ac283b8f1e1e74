package arl.terminal.craneexecutor.common;

import java.util.HashMap;

/**
 * The same three lookup tables as the string-keyed set, but keyed by integer.
 */
class OldSymbolDictionaries {

    //first symbol decoder dictionary
    HashMap<Integer, Double> firstSymbolDict = null;
    //second symbol decoder dictionary
    HashMap<Integer, String> secondSymbolDict = null;
    //third and fourth symbols decoder dictionary
    HashMap<Integer, ISOCodeValueContainer> thirdAndFourthSymbolsDict = null;

    OldSymbolDictionaries() {
        firstSymbolDict = new HashMap<Integer, Double>();
        secondSymbolDict = new HashMap<Integer, String>();
        thirdAndFourthSymbolsDict = new HashMap<Integer, ISOCodeValueContainer>();
    }

}
