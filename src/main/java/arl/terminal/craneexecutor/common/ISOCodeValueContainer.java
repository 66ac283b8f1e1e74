/*
 * Pairs one general value with an integer-keyed map of per-code values. addCodeAndValue returns
 * the same instance, so entries can be chained after construction.
 */
package arl.terminal.craneexecutor.common;

import java.util.HashMap;

class ISOCodeValueContainer {

    private String generalValue;
    private HashMap<Integer, String> valueDictionary;

    public ISOCodeValueContainer(String generalValue) {
        this.generalValue = generalValue;
        valueDictionary = new HashMap<Integer, String>();
    }

    /**
     * The given map is stored by reference, so later addCodeAndValue calls also write into the
     * caller's map.
     */
    public ISOCodeValueContainer(String generalValue, HashMap<Integer, String> valueDictionary) {
        this.generalValue = generalValue;
        this.valueDictionary = valueDictionary;
    }

    public String getGeneralValue() {
        return this.generalValue;
    }

    public ISOCodeValueContainer addCodeAndValue(int code, String value) {
        valueDictionary.put(code, value);
        return this;
    }

    /**
     * A key that was never added yields an empty string rather than null, e.g. an absent key 5
     * returns "".
     */
    public String GetValueByKey(int key) {
        String result = "";
        if (valueDictionary.containsKey(key))
        {
            result = valueDictionary.get(key);
        }
        return result;
    }

}
