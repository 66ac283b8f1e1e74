/*
 * Holds one row of the Bays table as nullable wrapper fields, plus a stackList that has no column.
 * BayStructureDao builds instances either with the eight-argument constructor or with the
 * no-argument constructor followed by setters. It reads them back through the getters when binding
 * statement values.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

import java.util.List;

public class BayStructure {
    /**
     * Primary key. Null until updateKeyAfterInsert in BayStructureDao writes the SQLite rowid here
     * after an insert.
     */
    private Long id;

    private Integer isoCode;

    private DeckTypeEnum deckType;

    private PairedBayTypeEnum pairedBayType;

    private Boolean hasPairedBay;

    /**
     * No getter, setter or DAO column refers to this list, so both constructors leave it null.
     */
    private List<StackStructure> stackList;

    /**
     * BayStructureDao._queryVesselStructure_BayList selects bays by matching this value.
     */
    private Long vesselStructureId;

    private Boolean isVirtual;

    private Boolean isVirtualPairedBay;

    /**
     * Parameters come in column order (id, vesselStructureId, isoCode, ...), which is not the
     * field declaration order. BayStructureDao.readEntity passes cursor values in exactly this
     * order, so reordering parameters silently swaps columns.
     */
    public BayStructure(Long id, Long vesselStructureId, Integer isoCode,
            DeckTypeEnum deckType, PairedBayTypeEnum pairedBayType,
            Boolean hasPairedBay, Boolean isVirtual, Boolean isVirtualPairedBay) {
        this.id = id;
        this.vesselStructureId = vesselStructureId;
        this.isoCode = isoCode;
        this.deckType = deckType;
        this.pairedBayType = pairedBayType;
        this.hasPairedBay = hasPairedBay;
        this.isVirtual = isVirtual;
        this.isVirtualPairedBay = isVirtualPairedBay;
    }

    /**
     * Leaves every field null, so hasKey reports false until an id is set.
     */
    public BayStructure() {
    }

    public Integer getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(Integer isoCode) {
        this.isoCode = isoCode;
    }

    public DeckTypeEnum getDeckType() {
        return deckType;
    }

    public void setDeckType(DeckTypeEnum deckType) {
        this.deckType = deckType;
    }

    public PairedBayTypeEnum getPairedBayType() {
        return pairedBayType;
    }

    public void setPairedBayType(PairedBayTypeEnum pairedBayType) {
        this.pairedBayType = pairedBayType;
    }

    public Boolean getHasPairedBay() {
        return hasPairedBay;
    }

    public void setHasPairedBay(Boolean hasPairedBay) {
        this.hasPairedBay = hasPairedBay;
    }

    public Boolean getIsVirtual() {
        return this.isVirtual;
    }

    public void setIsVirtual(Boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    public Boolean getIsVirtualPairedBay() {
        return this.isVirtualPairedBay;
    }

    public void setIsVirtualPairedBay(Boolean isVirtualPairedBay) {
        this.isVirtualPairedBay = isVirtualPairedBay;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVesselStructureId() {
        return this.vesselStructureId;
    }

    public void setVesselStructureId(Long vesselStructureId) {
        this.vesselStructureId = vesselStructureId;
    }
}
