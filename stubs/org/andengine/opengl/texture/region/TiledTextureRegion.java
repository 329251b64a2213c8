/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.opengl.texture.region;

/** A region made of tiles, each a region of its own. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(ITextureRegion... pTiles) {
		mTiles = pTiles;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}

	public ITiledTextureRegion deepCopy() {
		ITextureRegion[] tiles = new ITextureRegion[mTiles.length];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = mTiles[i].deepCopy();
		}
		return new TiledTextureRegion(tiles);
	}
}
