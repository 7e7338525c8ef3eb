// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves; the contact's profile id,
// kept in memory.
package com.salesforce.marketingcloud.sfmcsdk

class Identity {

    @get:Synchronized
    var profileId: String? = null
        private set

    @Synchronized
    fun setProfileId(id: String) {
        profileId = id
    }
}
