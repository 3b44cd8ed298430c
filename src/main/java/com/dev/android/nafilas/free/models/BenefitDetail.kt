package com.dev.android.nafilas.free.models

/**
 * Address of a benefit page, e.g. file:///android_asset/html/en/benefit_1.html.
 */
class BenefitDetail {
    var url: String? = null
}
