package app.attrs

import pl.normerix.app.R

/** The attribute arrays that the custom views read their XML attributes with (R.styleable). */
object StyleableAttrIds {
    val checkboxRowAttrs: IntArray = R.styleable.CheckboxRow
    val RadioCheckbox: IntArray = R.styleable.RadioCheckbox
    val ButtonTextlink: IntArray = R.styleable.ButtonTextlink
    val ButtonTextlinkPrefixed: IntArray = R.styleable.ButtonTextlinkPrefixed
    val attrIdsButton: IntArray = R.styleable.BaseLoadingButton
    val CellBlog: IntArray = R.styleable.CellBlog
    val CellContact: IntArray = R.styleable.CellContact
    val cellRadioAttrs: IntArray = R.styleable.CellRadio
}
