package com.Lanrivo.AChallenge.resources;

public final class R {
    private R() {}

    public static final class xml {
        public static final int file_paths = 0x7f0b0000;

        private xml() {}
    }
}
