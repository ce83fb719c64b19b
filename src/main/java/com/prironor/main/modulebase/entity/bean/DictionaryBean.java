/*
 * Pairs a code with a display name. toString returns only the name, so anything that renders the
 * object by toString shows the name, while getDictionaryCode still gives the code.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A dictionary entry (code and display name). A spinner shows it by toString(), the name.
 */
public class DictionaryBean {
    private String dictionaryCode;
    private String dictionaryName;

    public DictionaryBean() {
    }

    public DictionaryBean(String dictionaryCode, String dictionaryName) {
        this.dictionaryCode = dictionaryCode;
        this.dictionaryName = dictionaryName;
    }

    @Override
    public String toString() {
        // Returns null when no name was set, as happens after the no-argument constructor.
        return dictionaryName;
    }

    public String getDictionaryCode() { return dictionaryCode; }
    public void setDictionaryCode(String dictionaryCode) { this.dictionaryCode = dictionaryCode; }

    public String getDictionaryName() { return dictionaryName; }
    public void setDictionaryName(String dictionaryName) { this.dictionaryName = dictionaryName; }
}
