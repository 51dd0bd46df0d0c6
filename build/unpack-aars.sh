#!/usr/bin/env bash
# Unpacks each AAR listed in TARGET/aars.txt: classes.jar and libs/*.jar into TARGET/classes,
# the rest (res/, AndroidManifest.xml) into TARGET/aars/NAME for aapt.
set -euo pipefail
target=$1
out=$target/aars
rm -rf "$out"; mkdir -p "$out" "$target/classes"
extract() { # extract ZIP DIR
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
tr ':' '\n' < "$target/aars.txt" | while read -r aar; do
    [ -n "$aar" ] || continue
    dir=$out/$(basename "$aar" .aar)
    mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then extract "$jar" "$target/classes"; fi
    done
done
