package com.dev.android.nafilas.free.models

/**
 * Title of a night's benefit and the page that details it.
 */
class BenefitTitle {
    var title: String? = null
    var detail: BenefitDetail? = null
}
