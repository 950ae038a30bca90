#!/usr/bin/env bash
# Draws the placeholder icons that carry a word (tools/Icons.java) into src/main/res:
# drawable-xhdpi/ and, where the Italian or Spanish word differs, drawable-it-xhdpi/ and
# drawable-es-xhdpi/. Run again after the strings change. Needs Java 17 and the DejaVu fonts.
set -euo pipefail
cd "$(dirname "$0")/.."
java -Djava.awt.headless=true tools/Icons.java "${1:-src/main/res}"
