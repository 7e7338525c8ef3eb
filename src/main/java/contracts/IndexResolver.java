/*
 * Maps a size to an index, on top of the ErrorLogs contract.
 */
package contracts;

public interface IndexResolver extends ErrorLogs {

    int resolveIndex(int size);
}
