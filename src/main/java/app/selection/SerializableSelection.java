/*
 * A Selection of SelectionRange values, also marked Serializable, adding no members.
 */
package app.selection;

import java.io.Serializable;

public final class SerializableSelection extends Selection<SelectionRange> implements Serializable {

}
