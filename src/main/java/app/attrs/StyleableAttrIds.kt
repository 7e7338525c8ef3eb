package app.attrs

import pl.normerix.app.R

/**
 * The attribute arrays that the common components read with obtainStyledAttributes, under the
 * names the views use. Each view reads its entries by index, in the order of its styleable.
 */
object StyleableAttrIds {
    val attrIdsButton: IntArray = R.styleable.BaseLoadingButton
    val ButtonTextlink: IntArray = R.styleable.ButtonTextlink
    val ButtonTextlinkPrefixed: IntArray = R.styleable.ButtonTextlinkPrefixed
    val checkboxRowAttrs: IntArray = R.styleable.CheckboxRow
    val bannerCopyCodeAttrs: IntArray = R.styleable.BannerCopyCode
    val personalizationBannerAttrs: IntArray = R.styleable.BannerPromo
    val CellBlog: IntArray = R.styleable.CellBlog
    val CellCheckBox: IntArray = R.styleable.CellCheckBox
    val CellContact: IntArray = R.styleable.CellContact
    val cellRadioAttrs: IntArray = R.styleable.CellRadio
    val CellSwitch: IntArray = R.styleable.CellSwitch
    val CyclicDotIndicator: IntArray = R.styleable.CyclicDotIndicator
    val DataCell: IntArray = R.styleable.DataCell
    val RadioCheckbox: IntArray = R.styleable.RadioCheckbox
    val SignUpItemViewArray: IntArray = R.styleable.SignUpValidationTextView
}
