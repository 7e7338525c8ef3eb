package pl.normerix.app.data.entities

import android.content.Context
import pl.normerix.app.R

/** The company name and, on the next line, the labelled tax number, as the address cells show them. */
fun CorporateBasicData.toText(context: Context): String = "$name\n${context.getString(R.string.account_nip)} $tin"
