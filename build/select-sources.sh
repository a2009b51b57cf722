#!/usr/bin/env bash
# Copies src/main/java into <target>/src-in-build, less the files and folders that stay out of the build
# for now (the pom's <build.excluded> list, one path relative to src/main/java per line; a folder ends in /).
# The compilers read the copy, so the list is the only thing that decides what joins the build.
# usage: select-sources.sh <src-dir> <dest-dir> <excluded list>
set -euo pipefail
SRC=$1; DEST=$2; EXCLUDED=$3
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$SRC/." "$DEST/"
n=0
for p in $EXCLUDED; do
  [ -e "$DEST/$p" ] || { echo "[select-sources] not found: $p" >&2; exit 1; }
  rm -rf "${DEST:?}/$p"; n=$((n+1))
done
echo "[select-sources] $(find "$DEST" -name '*.kt' -o -name '*.java' | wc -l) source files in the build, $n entries left out"
