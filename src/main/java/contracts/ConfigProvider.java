package contracts;

import streams.Observable;

/**
 * Supplies configuration as an Observable stream rather than a value.
 */
public interface ConfigProvider {

    Observable getConfig();

}
