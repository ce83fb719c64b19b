#!/bin/bash
# Kotlin (and kapt) find a Java class by its path from a source root, but the app's source roots
# (build-helper's list in pom.xml) are package folders. This links each Java file of them under
# target/kotlin-view at its path from src/main/java, so Kotlin finds the Java classes; the Kotlin
# files stay where they are.
set -e
cd "$(dirname "$0")"
rm -rf target/kotlin-view
sed -n 's|.*<source>${src}/\(.*\)</source>.*|com/prironor/\1|p' pom.xml | sort -u |
while read -r rel; do
  (cd ../src/main/java && find "$rel" -name '*.java')
done | sort -u | while read -r f; do
  mkdir -p "target/kotlin-view/$(dirname "$f")"
  ln -s "$(readlink -f "../src/main/java/$f")" "target/kotlin-view/$f"
done
