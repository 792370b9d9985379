// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MIObjectBoundingboxHittester {

    private final ArrayList<double[]> boxes = new ArrayList<>();
    private final ArrayList<Integer> tags = new ArrayList<>();

    public static MIObjectBoundingboxHittester create() {
        return new MIObjectBoundingboxHittester();
    }

    /**
     * Adds an object by two opposite corners of its box, in any order of the sides.
     */
    public void addObjectWithBoundingBox(double top, double right, double bottom, double left, int tag) {
        boxes.add(new double[]{Math.min(top, bottom), Math.max(top, bottom), Math.min(left, right), Math.max(left, right)});
        tags.add(tag);
    }

    public void addObjectWithBoundingBox(float top, float right, float bottom, float left, int tag) {
        addObjectWithBoundingBox((double) top, (double) right, (double) bottom, (double) left, tag);
    }

    /**
     * @return the tags of the objects whose boxes overlap the rectangle
     */
    public ArrayList<Integer> objectsOverlappingRect(double top, double right, double bottom, double left) {
        double minY = Math.min(top, bottom), maxY = Math.max(top, bottom);
        double minX = Math.min(left, right), maxX = Math.max(left, right);
        ArrayList<Integer> found = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            double[] box = boxes.get(i);
            if (box[0] <= maxY && box[1] >= minY && box[2] <= maxX && box[3] >= minX) {
                found.add(tags.get(i));
            }
        }
        return found;
    }

    public ArrayList<Integer> objectsOverlappingRect(float top, float right, float bottom, float left) {
        return objectsOverlappingRect((double) top, (double) right, (double) bottom, (double) left);
    }

    public void removeObjectsWithTags(ArrayList<Integer> removed) {
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (removed.contains(tags.get(i))) {
                tags.remove(i);
                boxes.remove(i);
            }
        }
    }
}
