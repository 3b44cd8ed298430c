/*
 * Holds fixed display text for the nafila prayers as two static arrays exposed to Java through
 * @JvmField. tabNafilasDesc gives a count of two-rakat units for each entry. tabNafilaRows gives,
 * at the same position, a list of recitations written as "<count> x <name>". The init block fills
 * both arrays once with 30 entries each, so an index from 0 to 29 is valid for both.
 */
package com.dev.android.nafilas.free.utils

object NafilasData {

    /**
     * Each entry has the form "<n> x 2 rakats". The x is upper case at index 10, so exact text
     * matching has to handle both cases.
     */
    @JvmField var tabNafilasDesc: Array<String?>

    /**
     * Rows differ in length, from two to six strings, and every row starts with "1 x Al-Faatiha".
     * Code that reads a row has to use the row's own size rather than a fixed count.
     */
    @JvmField var tabNafilaRows: Array<Array<String?>>
    
    /**
     * Both fields are non-null vars without initializers, so they must be assigned here before any
     * access. Kotlin or Java code may still replace them later, and the new value is then seen
     * everywhere the object is used.
     */
    init {
        this.tabNafilasDesc = arrayOf<String?>(
            "5 x 2 rakats",
            "3 x 2 rakats",
            "3 x 2 rakats",
            "2 x 2 rakats",
            "2 x 2 rakats",
            "1 x 2 rakats",
            "3 x 2 rakats",
            "1 x 2 rakats",
            "2 x 2 rakats",
            "2 x 2 rakats",
            "2 X 2 rakats",
            "5 x 2 rakats",
            "1 x 2 rakats",
            "4 x 2 rakats",
            "3 x 2 rakats",
            "1 x 2 rakats",
            "6 x 2 rakats",
            "5 x 2 rakats",
            "3 x 2 rakats",
            "4 x 2 rakats",
            "2 x 2 rakats",
            "1 x 2 rakats",
            "2 x 2 rakats",
            "3 x 2 rakats",
            "4 x 2 rakats",
            "5 x 2 rakats",
            "6 x 2 rakats",
            "2 x 2 rakats",
            "2 x 2 rakats",
            "3 x 2 rakats"
        )

        
        // Indexes 27 and 28 hold identical rows with identical descriptions, so an entry can only
        // be identified by its index. As in the descriptions, some counts use an upper-case X, at
        // indexes 1 and 22.
        tabNafilaRows = arrayOf<Array<String?>>(
            arrayOf<String?>("1 x Al-Faatiha", "2 x Al-Qadr", "2 x Al-Kafiruun", "2 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "10 X Al-Kawsara"),
            arrayOf<String?>("1 x Al-Faatiha", "4 x Al-Qadr", "4 x Al-Kafiruun"),
            arrayOf<String?>("1 x Al-Faatiha", "3 x Al-Kafiruun"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x Al-Inshirah", "3 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "12 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "7 x Al-Kafiruun", "7 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "12 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "3 x Al-Masadd", "1 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x Ayat Al-Kursiyu", "12 x Al-Qadr"),
            arrayOf<String?>("1 x Al-Faatiha", "7 x Al-Qadr", "7 x Al-Kafiruun", "7 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "6 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "5 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "7 x An-Nasr"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x An-Nasr", "35 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "10 x Az-Zalzala"),
            arrayOf<String?>("1 x Al-Faatiha", "2 x Al-Qadr", "2 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x Al-Ahlaa", "1 x Al-Kafiruun", "1 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "7 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x Al-Qadr", "3 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "20 x Al-Ikhlaas"),
            arrayOf<String?>(
                "1 x Al-Faatiha",
                "3 x Al-Ahlaa",
                "3 x Al-Qadr",
                "3 x Al-Ikhlaas",
                "3 x Al-Falaq",
                "3 x An-Naas"
            ),
            arrayOf<String?>("1 x Al-Faatiha", "5 X An-Nasr", "5 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "3 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "4 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "1 x Al-Qaria", "5 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "10 x Al-Qadr"),
            arrayOf<String?>("1 x Al-Faatiha", "5 x At-Tin", "5 x Al-Kafiruun", "5 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "5 x At-Tin", "5 x Al-Kafiruun", "5 x Al-Ikhlaas"),
            arrayOf<String?>("1 x Al-Faatiha", "11 x Al-Ikhlaas")
        )
    }
}
