/* Stand-in for the maker's navigation/map SDK type of this name: a plain shell; the app only passes it around. */
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
