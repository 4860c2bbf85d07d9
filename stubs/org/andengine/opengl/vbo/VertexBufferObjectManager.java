// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
