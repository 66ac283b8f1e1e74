package arl.terminal.craneexecutor.common;

import java.util.HashMap;

/**
 * Lookup tables keyed by string, one per position of the code being decoded.
 */
class NewSymbolDictionaries {

    //first symbol decoder dictionary
    HashMap<String, Double> firstSymbolDict = null;
    //second symbol decoder dictionary
    HashMap<String, String> secondSymbolDict = null;
    //third and fourth symbols decoder dictionary
    HashMap<String, ISOCodeValueContainer> thirdAndFourthSymbolsDict = null;

    NewSymbolDictionaries() {
        firstSymbolDict = new HashMap<String, Double>();
        secondSymbolDict = new HashMap<String, String>();
        thirdAndFourthSymbolsDict = new HashMap<String, ISOCodeValueContainer>();
    }
}
