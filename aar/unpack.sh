#!/bin/bash
# Unzips each AAR under $1/aar into $1/exploded/<name>, and its classes.jar and libs/*.jar into $1/classes.
set -e
target=$1
mkdir -p "$target/classes" "$target/exploded"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/exploded/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]
  done
done
