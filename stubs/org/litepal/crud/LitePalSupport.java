// Stand-in for LitePal's LitePalSupport (org.litepal, not on Maven Central): the newer name of the model base class.
package org.litepal.crud;

public class LitePalSupport extends DataSupport {
}
