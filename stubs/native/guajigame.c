/*
 * Stand-in for libguajigame.so, the native cocos2d-x engine with the Lua game, which is not
 * rebuilt here. It is an empty library, so that Guajigame's System.loadLibrary("guajigame") finds
 * something to load.
 */
int guajigame_stand_in;
