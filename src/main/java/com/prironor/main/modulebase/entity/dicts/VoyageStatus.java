/*
 * Enum of five voyage statuses whose toString returns a numeric code, plus two lookups, named for
 * load and arrive, that turn a Chinese status label into a code string, either one code or a
 * comma-joined pair.
 */
package com.prironor.main.modulebase.entity.dicts;

public enum VoyageStatus {

    PLANN("11401"),
    STOWAGE("11402"),
    ON_PASSAGE("11403"),
    ARRIVE("11404"),
    FINISH("11405");

    private String voyageStatus;

    VoyageStatus(String voyageStatus) {
        this.voyageStatus = voyageStatus;
    }

    @Override
    public String toString() {
        return voyageStatus;
    }


    /**
     * Each of the five labels maps to its single code; any other label yields the plan and stowage
     * codes joined, "11401,11402". A null name throws NullPointerException from the switch.
     */
    public static String getLoadVoyageStatus(String name) {
        String code = "";
        switch (name) {
            case "车次计划":
                code = PLANN.toString();
                break;
            case "货物配载":
                code = STOWAGE.toString();
                break;
            case "车次在途":
                code = ON_PASSAGE.toString();
                break;
            case "车次到车":
                code = ARRIVE.toString();
                break;
            case "卸货完成":
                code = FINISH.toString();
                break;
            default:
                code = PLANN.toString() + "," + STOWAGE.toString();
                break;
        }
        return code;
    }

    /**
     * Gives the same result as the load lookup for the five labels; only the default differs,
     * returning the in-transit and arrived codes, "11403,11404".
     */
    public static String getArriveVoyageStatus(String name) {
        String code = "";
        switch (name) {
            case "车次计划":
                code = PLANN.toString();
                break;
            case "货物配载":
                code = STOWAGE.toString();
                break;
            case "车次在途":
                code = ON_PASSAGE.toString();
                break;
            case "车次到车":
                code = ARRIVE.toString();
                break;
            case "卸货完成":
                code = FINISH.toString();
                break;
            default:
                // ARRIVE is concatenated without an explicit toString, but string concatenation
                // calls it implicitly, so it still contributes "11404" rather than the name.
                code = ON_PASSAGE.toString() + "," + ARRIVE;
                break;
        }
        return code;
    }

}
