package psd.item.misc;

import psd.item.Item;

/**
 * Null operator item.
 */
public class SemiColonItem extends Item
{

}
