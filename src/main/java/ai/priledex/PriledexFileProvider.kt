package ai.priledex

import h2.b_2

/**
 * Adds no behaviour of its own; everything comes from b_2.
 */
class PriledexFileProvider : b_2()
