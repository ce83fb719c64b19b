// Stand-in for Matisse's GlideEngine (not served by any registry): names the image loader; the
// platform picker that stands in for Matisse's gallery draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
