package pl.normerix.app

/** The view ids (R.id) under the name that the views' findViewById calls use. */
typealias ViewIds = R.id
