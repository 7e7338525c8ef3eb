/*
 * Base of a message's buttons; each subclass supplies its caption.
 */
package app.media

public abstract class ActionButton() {

    public constructor(i: Int) : this()

    public abstract val caption: String
}
