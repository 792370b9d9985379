/*
 * Keeps one state per tree layer, keyed by layer number in ascending order. The long constructor
 * replays indices 0 to count-1, building and advancing each layer's state from the two seeds and
 * an address computed for that index. derive copies every layer into a new tree, pairing each
 * state with the value resolved from an identifier.
 */
package com.solretix.core;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class DelegateTree implements Serializable {
    /**
     * Maps a layer number to its current state. It stays empty when count is 0.
     */
    private final Map<Integer, LayerState> delegates;

    public DelegateTree() {
        this.delegates = new TreeMap<>();
    }

    /**
     * Leaves this tree unchanged and returns a new one with the same layer keys; an empty tree
     * gives an empty copy.
     */
    public final DelegateTree derive(ASN1ObjectIdentifier identifier) {
        DelegateTree delegateTree = new DelegateTree();
        for (Integer num : this.delegates.keySet()) {
            Map<Integer, LayerState> map = delegateTree.delegates;
            LayerState state = this.delegates.get(num);
            map.put(num, new LayerState(state, OidResolver.resolve(identifier)));
        }
        return delegateTree;
    }

    public DelegateTree(TreeParameters treeParameters, long count, byte[] firstSeed, byte[] secondSeed) {
        this.delegates = new TreeMap<>();
        for (long index = 0; index < count; index++) {
            LayerParameters layerParameters = treeParameters.layerParameters;
            int height = layerParameters.height;
            // The low height bits give the leaf and the rest give the tree: with height 2, index 6
            // gives tree 1, leaf 2.
            long treeIndex = index >> height;
            long leafMask = (1L << height) - 1L;
            int leafIndex = (int) (index & leafMask);
            Address.Builder builder = new Address.Builder();
            builder.treeIndex = treeIndex;
            builder.leafIndex = leafIndex;
            Address address = new Address(builder);
            int leavesPerLayer = 1 << height;
            int lastLeafIndex = leavesPerLayer - 1;
            // The last leaf of each subtree (3 when height is 2) leaves the layer 0 state as it
            // was.
            if (leafIndex < lastLeafIndex) {
                // At leaf 0 a fresh state is started and then advanced at once below, so the
                // stored state already reflects leaf 0.
                if (this.delegates.get(0) == null || leafIndex == 0) {
                    LayerState layerState = new LayerState(layerParameters, firstSeed, secondSeed, address);
                    this.delegates.put(0, layerState);
                }
                Map<Integer, LayerState> map = this.delegates;
                map.put(0, new LayerState(map.get(0), firstSeed, secondSeed, address));
            }
            // Each higher layer takes the next height bits of the tree index as its own leaf.
            for (int layer = 1; layer < treeParameters.layers; layer++) {
                int layerLeafIndex = (int) (treeIndex & leafMask);
                treeIndex >>= height;
                Address.Builder layerBuilder = new Address.Builder();
                layerBuilder.layer = layer;
                layerBuilder.treeIndex = treeIndex;
                layerBuilder.leafIndex = layerLeafIndex;
                Address layerAddress = new Address(layerBuilder);
                // A layer restarts from a fresh state when the index enters its next subtree.
                if (index != 0 && index % ((long) Math.pow(leavesPerLayer, layer + 1)) == 0) {
                    this.delegates.put(layer, new LayerState(treeParameters.layerParameters, firstSeed, secondSeed, layerAddress));
                }
                // With height 2, layer 1 advances when index+1 is a multiple of 4, as at index 3,
                // and restarts at nonzero multiples of 16.
                if (layerLeafIndex < lastLeafIndex && (index != 0 && (index + 1) % ((long) Math.pow(leavesPerLayer, layer)) == 0)) {
                    if (this.delegates.get(layer) == null) {
                        LayerState layerState = new LayerState(treeParameters.layerParameters, firstSeed, secondSeed, layerAddress);
                        this.delegates.put(layer, layerState);
                    }
                    Map<Integer, LayerState> map2 = this.delegates;
                    Integer key = layer;
                    map2.put(key, new LayerState(map2.get(key), firstSeed, secondSeed, layerAddress));
                }
            }
        }
    }
}
