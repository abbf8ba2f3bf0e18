package app.chain;

import com.google.zxing.common.BitArray;

// Immutable chain of nodes; each node links back to the one added before it.
abstract class ChainNode {
    /**
     * Shared starting node with no parent; every chain built through the append methods ends at
     * it.
     */
    static final ChainNode ROOT=new EntryNode(null, 0, 0);
    private final ChainNode parent;

    ChainNode(ChainNode parent){ this.parent=parent; }

    final ChainNode appendEntry(int value,int bitLength){ return new EntryNode(this,value,bitLength); }

    final ChainNode appendBlock(int size, int start){ return new BlockNode(this,size,start); }

    abstract void writeTo(BitArray bitArray,byte[] data);

    final ChainNode getParent(){ return parent; }

}
