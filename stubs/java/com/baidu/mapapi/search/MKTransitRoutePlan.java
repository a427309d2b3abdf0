package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's transit plan: walks (routes) and rides (lines) in
 * turn, walk 0, line 0, walk 1, ..., then the last walk to the destination.
 */
public class MKTransitRoutePlan {
    final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();
    final ArrayList<MKLine> lines = new ArrayList<MKLine>();
    int distance;

    public int getNumRoute() {
        return routes.size();
    }

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }

    public int getNumLines() {
        return lines.size();
    }

    public MKLine getLine(int index) {
        return lines.get(index);
    }

    /** Line titles joined by "_", as the SDK gives them. */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (MKLine line : lines) {
            if (content.length() > 0) {
                content.append('_');
            }
            content.append(line.getTitle());
        }
        return content.toString();
    }

    public int getDistance() {
        return distance;
    }
}
